/*
 * Returns a fresh list of engine-syntax definitions for combinations, permutations, cube root and
 * a Ceil alias.
 */
package evaluator;

import java.util.ArrayList;

/**
 *List of custom function definitions for the calculation engine
 */

public class CustomFunctions {

    static public ArrayList <String> getAllCustomFunctions() {
        ArrayList <String> functionList = new ArrayList<>();
        // Ceiling rounds arguments up first: Comb(5.2, 2) gives 6!/(2!*4!) = 15.
        functionList.add("Comb(n_, k_):=(factorial(Ceiling(n))/(factorial(Ceiling(k))*factorial(Ceiling(n-k))))");
        functionList.add("Perm(n_, k_):=(factorial(Ceiling(n)) / (factorial(Ceiling(n - k))))");
        functionList.add("cbrt(x_):= x^(1/3)");
        functionList.add("Ceil(x_):=Ceiling(x)");
        return functionList;
    }
}
