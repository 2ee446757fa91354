package x1

class d_2 : c1.o_2
