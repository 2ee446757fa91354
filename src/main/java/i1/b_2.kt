package i1

class b_2 : c1.o_2
