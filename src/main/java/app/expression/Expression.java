package app.expression;

/*
 * An expression that is a plain value (a literal): it goes into an expression array as the value
 * itself, not as a sub-array.
 */
public interface Expression {
    Object toValue();
}
