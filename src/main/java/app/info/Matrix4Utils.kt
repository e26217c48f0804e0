/*
 * Inverts a 4x4 matrix held as 16 floats, writes the result into other and returns whether an
 * inverse existed. Both arrays need at least 16 elements, and because every input is copied to
 * locals first, other may be the same array.
 */
package app.info

fun FloatArray.invertTo(other: FloatArray): Boolean {
    val m0  = this[0]; val m1 = this[1]; val m2 = this[2]; val m3 = this[3]
    val m4  = this[4]; val m5 = this[5]; val m6 = this[6]; val m7 = this[7]
    val m8  = this[8]; val m9 = this[9]; val m10 = this[10]; val m11 = this[11]
    val m12 = this[12]; val m13 = this[13]; val m14 = this[14]; val m15 = this[15]

    // inv0..inv5 are 2x2 determinants drawn from indices 0-7 and inv6..inv11 from indices 8-15;
    // the determinant and every cofactor are built from these twelve values.
    val inv0 = m0 * m5 - m1 * m4;
    val inv1 = m0 * m6 - m2 * m4;
    val inv2 = m0 * m7 - m3 * m4;
    val inv3 = m1 * m6 - m2 * m5;
    val inv4 = m1 * m7 - m3 * m5;
    val inv5 = m2 * m7 - m3 * m6;

    val inv6 = m8 * m13 - m9 * m12;
    val inv7 = m8 * m14 - m10 * m12;
    val inv8 = m8 * m15 - m11 * m12;
    val inv9 = m9 * m14 - m10 * m13;
    val inv10 = m9 * m15 - m11 * m13;
    val inv11 = m10 * m15 - m11 * m14;
    // determinant
    val det = inv0 * inv11 - inv1 * inv10 + inv2 * inv9 + inv3 * inv8 - inv4 * inv7 + inv5 * inv6

    // A singular matrix returns false and leaves other untouched; only an exact zero is caught
    // here.
    if (det == 0f) return false;

    val s = 1.0f / det;

    // Each output is a cofactor scaled by 1/det; for the identity, inv0 = inv11 = 1, det = 1, and
    // other[0] = m5 * inv11 = 1.
    other[0]  =  (m5 * inv11 - m6 * inv10 + m7 * inv9) * s
    other[1]  =  (-m1 * inv11 + m2 * inv10 - m3 * inv9) * s
    other[2]  =  (m13 * inv5 - m14 * inv4 + m15 * inv3) * s
    other[3]  =  (-m9 * inv5 + m10 * inv4 - m11 * inv3) * s

    other[4]  =  (-m4 * inv11 + m6 * inv8 - m7 * inv7) * s
    other[5]  =  (m0 * inv11 - m2 * inv8 + m3 * inv7) * s
    other[6]  =  (-m12 * inv5 + m14 * inv2 - m15 * inv1) * s
    other[7]  =  (m8 * inv5 - m10 * inv2 + m11 * inv1) * s

    other[8]  =  (m4 * inv10 - m5 * inv8 + m7 * inv6) * s
    other[9]  =  (-m0 * inv10 + m1 * inv8 - m3 * inv6) * s
    other[10]  =  (m12 * inv4 - m13 * inv2 + m15 * inv0) * s
    other[11] =  (-m8 * inv4 + m9 * inv2 - m11 * inv0) * s

    other[12] =  (-m4 * inv9 + m5 * inv7 - m6 * inv6) * s
    other[13] =  (m0 * inv9 - m1 * inv7 + m2 * inv6) * s
    other[14] =  (-m12 * inv3 + m13 * inv1 - m14 * inv0) * s
    other[15] =  (m8 * inv3 - m9 * inv1 + m10 * inv0) * s
    return true
}
