package F0

// The component container, handed in by the component runtime.
fun interface f_2 {
    fun e(qualified: G4.s): Any?
}
