/*
 * JTS's NotRepresentableException (a homogeneous point with w = 0 has no Cartesian form) with the
 * message the segment-intersection code of FragmentNavigator gives it.
 */
package errors;

public class NotRepresentableException extends org.locationtech.jts.algorithm.NotRepresentableException {
    public final String detail;

    public NotRepresentableException(String detail) {
        super();
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return detail;
    }
}
