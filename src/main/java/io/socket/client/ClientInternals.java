/*
 * Reaches the members of the socket.io client's Manager and Socket that the client keeps to itself,
 * for the copied Manager.open / ack runnables (location.TaskRunnable kinds 11 and 12) and their
 * listeners in socket.*. It stands in the client's own package, so the package-private members
 * (the manager's ready state and engine) are used directly; the private ones (the manager's
 * options, subscriptions, skip-reconnect flag, onopen/cleanup/maybeReconnectOnOpen, and the
 * socket's packet) are reached by reflection, since nothing public exposes them.
 */
package io.socket.client;

import io.socket.parser.Packet;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

public final class ClientInternals {
    private ClientInternals() {
    }

    /** Name of the manager's ready state: CLOSED, OPENING or OPEN. */
    public static String readyState(Manager manager) {
        return manager.readyState.name();
    }

    public static void setReadyState(Manager manager, String state) {
        manager.readyState = Manager.ReadyState.valueOf(state);
    }

    public static void setEngine(Manager manager, io.socket.engineio.client.Socket engine) {
        manager.engine = engine;
    }

    public static Manager.Options options(Manager manager) {
        return (Manager.Options) get(Manager.class, "opts", manager);
    }

    @SuppressWarnings("unchecked")
    public static Queue<On.Handle> subscriptions(Manager manager) {
        return (Queue<On.Handle>) get(Manager.class, "subs", manager);
    }

    public static void setSkipReconnect(Manager manager, boolean skip) {
        try {
            Field field = Manager.class.getDeclaredField("skipReconnect");
            field.setAccessible(true);
            field.setBoolean(manager, skip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onopen(Manager manager) {
        call(Manager.class, "onopen", manager, new Class<?>[0]);
    }

    public static void cleanup(Manager manager) {
        call(Manager.class, "cleanup", manager, new Class<?>[0]);
    }

    public static void maybeReconnectOnOpen(Manager manager) {
        call(Manager.class, "maybeReconnectOnOpen", manager, new Class<?>[0]);
    }

    /** Sends a packet on the socket's namespace through its manager (Socket.packet). */
    public static void packet(Socket socket, Packet packet) {
        call(Socket.class, "packet", socket, new Class<?>[]{Packet.class}, packet);
    }

    private static Object get(Class<?> type, String name, Object target) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(Class<?> type, String name, Object target, Class<?>[] types, Object... args) {
        try {
            Method method = type.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
