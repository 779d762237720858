/*
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) under the name the copied
 * Kotlin-compiled code uses, with the name of the checked thing first:
 * checkParameter/checkNotNull(name, value) throw when a parameter or value is null,
 * checkExpression(expression, value) when an expression result is null, areEqual is null-safe
 * equality.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
