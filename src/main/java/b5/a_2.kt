package b5

// A library version.
class a_2
