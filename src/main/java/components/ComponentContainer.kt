package components

// The component container, handed in by the component runtime.
fun interface ComponentContainer {
    fun get(qualified: Qualified): Any?
}
