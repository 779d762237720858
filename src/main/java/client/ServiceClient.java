package client;

import com.google.android.gms.common.internal.a_2;

/**
 * A Play-services client whose service is a ServiceProxy.
 */
public abstract class ServiceClient extends a_2 {
}
