package components

// Creates a component from the container's dependencies.
interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}
