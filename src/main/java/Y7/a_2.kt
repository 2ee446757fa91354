package Y7

// An error reported over a channel.
class a_2(@JvmField val code: String, message: String, @JvmField val details: String?) : Exception(message)
