package messaging

// An error reported over a channel.
class ChannelError(@JvmField val code: String, message: String, @JvmField val details: String?) : Exception(message)
