package app.expression;

/*
 * A MapLibre style expression: an operator with arguments (["get", "icon"],
 * ["geometry-type"] ...). literal(value) gives a literal argument, which is also a value
 * Expression; it converts exactly as MapLibre's own literal does.
 */
public class ExpressionLiteral extends org.maplibre.android.style.expressions.Expression {

    public ExpressionLiteral(String operator, org.maplibre.android.style.expressions.Expression... arguments) {
        super(operator, arguments);
    }

    public static app.expression.ExpressionLiteral literal(Object value) {
        return new Literal(value);
    }

    public static app.expression.ExpressionLiteral literal(String value) {
        return new Literal(value);
    }

    public static app.expression.ExpressionLiteral literal(Number value) {
        return new Literal(value);
    }

    public static app.expression.ExpressionLiteral literal(boolean value) {
        return new Literal(value);
    }

    /** A literal value, carried by MapLibre's ExpressionLiteral. */
    public static final class Literal extends app.expression.ExpressionLiteral implements app.expression.Expression {
        public final org.maplibre.android.style.expressions.Expression.ExpressionLiteral value;

        public Literal(Object value) {
            super("literal");
            this.value = new org.maplibre.android.style.expressions.Expression.ExpressionLiteral(value);
        }

        @Override
        public Object toValue() {
            return value.toValue();
        }

        @Override
        public Object[] toArray() {
            return value.toArray();
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }
}
