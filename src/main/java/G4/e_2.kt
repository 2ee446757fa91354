package G4

// Creates a component from the container's dependencies.
interface e_2 {
    fun h(container: F0.f_2): Any?
}
