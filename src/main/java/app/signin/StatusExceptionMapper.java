/*
 * Play Services' StatusExceptionMapper (turns a failed Status into the exception a task fails
 * with) under the name app.signin.ApiMethodCall keeps it.
 */
package app.signin;

public interface StatusExceptionMapper extends com.google.android.gms.common.api.internal.StatusExceptionMapper {
}
