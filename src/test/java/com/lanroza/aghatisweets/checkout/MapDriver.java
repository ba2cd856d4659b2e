/*
 * Stands in for a Google map in tests by building the map's delegates as dynamic proxies that
 * answer every call with a default value and remember listener setters. The ready method feeds the
 * GoogleMap built on that proxy to the callbacks queued in a MapView. The tap method then calls
 * the click listener the screen set, so it works only after the screen has registered one.
 */
package com.lanroza.aghatisweets.checkout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Google Maps, which has no runtime here: hands a map to the callbacks a screen left with
 * MapView.getMapAsync and delivers taps to the click listener the screen sets on it. Markers and
 * camera moves are accepted and dropped.
 */
final class MapDriver {

    /** Listeners the screen set on the map, by the delegate method that took them. */
    private final Map<String, Object> listeners = new HashMap<>();
    /**
     * The map's delegate records its setOn calls into listeners, which is how tap finds the click
     * listener.
     */
    private final GoogleMap map = new GoogleMap(stub(IGoogleMapDelegate.class, listeners));

    static {
        // Runs once when the class loads, so any camera update a screen builds is answered by a
        // stub delegate.
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class, new HashMap<>()));
    }

    /** Hands the map to every onMapReady callback waiting on the view. */
    @SuppressWarnings("unchecked")
    void ready(MapView view) throws Exception {
        Object helper = field(view, DeferredLifecycleHelper.class);
        List<OnMapReadyCallback> waiting = (List<OnMapReadyCallback>) field(helper, List.class);
        // Iterates over a copy because the list changes inside the loop. Each callback is removed
        // before it runs, so a later ready call does not run it twice.
        for (OnMapReadyCallback callback : waiting.toArray(new OnMapReadyCallback[0])) {
            waiting.remove(callback);
            callback.onMapReady(map);
        }
    }

    /** A tap on the map at the point; fails when the screen set no click listener. */
    void tap(double latitude, double longitude) throws Exception {
        Object listener = listeners.get("setOnMapClickListener");
        if (listener == null) {
            throw new AssertionError("The screen set no map click listener");
        }
        Method onMapClick = listener.getClass().getMethod("onMapClick", LatLng.class);
        // The listener's class may not be public, so the method is made accessible before it is
        // invoked.
        onMapClick.setAccessible(true);
        onMapClick.invoke(listener, new LatLng(latitude, longitude));
    }

    private static Object field(Object owner, Class<?> type) throws IllegalAccessException {
        // Walks the class and its superclasses and returns the first declared field whose type
        // fits. If none fits, it throws AssertionError.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return f.get(owner);
                }
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " in " + owner.getClass());
    }

    /** An implementation of a map interface that keeps set listeners and answers with stubs. */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> listeners) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            // A later setter with the same name replaces the earlier listener.
            if (name.startsWith("setOn") && args != null && args.length == 1) {
                listeners.put(name, args[0]);
            }
            Class<?> r = method.getReturnType();
            // equals, hashCode and toString answer by identity and the type name, so proxies
            // behave properly in maps and messages.
            if (name.equals("equals")) {
                return proxy == args[0];
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("toString")) {
                return type.getSimpleName();
            } else if (r == boolean.class) {
                return false;
            } else if (r == int.class || r == float.class || r == double.class || r == long.class) {
                // Numeric results are zero of the matching type.
                return r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : r == double.class ? (Object) 0d : (Object) 0L;
            } else if (r.isInterface()) {
                // Interface results get a fresh stub with its own listener map, so listeners set
                // on them are never seen by tap.
                return stub(r, new HashMap<>());
            }
            // Every other result, including objects and void, is null.
            return null;
        });
    }
}
