package quanoto;

import androidx.appcompat.widget.l_2;

/**
 * Arithmetic in the prime field of 929 elements, using exponent and logarithm
 * tables built from the generator 3.
 */
public final class LogTableField {

    public static final LogTableField INSTANCE = new LogTableField();

    public final int[] expTable, logTable;

    // zero element
    public final l_2 zeroElement;

    // one element
    public final l_2 oneElement;

    public LogTableField() {
        expTable = new int[929];
        logTable = new int[929];

        int v = 1;
        for(int i = 0; i < 929; i++) {
            expTable[i] = v;
            // Since 3 generates the nonzero elements, the powers repeat every 928 steps, and
            // expTable[928] wraps back to 1.
            v = (v * 3) % 929;
        }

        // Stopping at 928 keeps logTable[1] at 0 rather than 928; logTable[0] stays 0 and has no
        // meaning.
        for(int i = 0; i < (929 - 1); i++) {
            logTable[expTable[i]] = i;
        }

        zeroElement = new l_2(this, new int[]{0});
        oneElement = new l_2(this, new int[]{1});
    }

    /**
     * Returns 3 raised to deg, reduced modulo 929.
     */
    private int exp(int deg) {
        return expTable[deg % (929 - 1)];
    }

    /**
     * Returns the logarithm of a to the base 3.
     */
    private int log(int a) {
        return logTable[a];
    }

    /**
     * Returns the multiplicative inverse of x; zero has none.
     */
    public int inverse(int x) {
        if (x == 0) {
            throw new ArithmeticException();
        }
        // Gives 3 to the power (928 minus log x). For example, inverse(3) = 310, since 3 * 310 =
        // 930, which is 1 mod 929.
        return exp(929 - log(x) - 1);
    }

    /**
     * Returns the product of x and y in the field.
     */
    public int multiply(int x, int y) {
        // Zero has no logarithm, so it is handled before any table lookup.
        if ((x == 0) || (y == 0)) {
            return 0;
        } else {
            return exp((log(x) + log(y)) % (929 - 1));
        }
    }

}
