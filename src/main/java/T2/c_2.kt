package T2

object c_2 {
    fun t(code: String, message: String, details: String?) = z3.b_2.q(Y7.a_2(code, message, details))
}
