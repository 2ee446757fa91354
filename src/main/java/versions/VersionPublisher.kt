package versions

// Publishes the library versions through the global registrar.
class VersionPublisher(@JvmField val versions: Any?, @JvmField val registrar: VersionRegistrar?)
