package com.talvevo.recipes.feature;

import com.talvevo.recipes.common.scheduler.SchedulerProvider;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Presenters' views that record their calls, and schedulers that run everything in place. */
public final class RecordingViews {

    /** The last arguments of each call, by method name. */
    public final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    public final SchedulerProvider schedulers = new SchedulerProvider() {
        @Override public Scheduler io() { return Schedulers.trampoline(); }
        @Override public Scheduler computation() { return Schedulers.trampoline(); }
        @Override public Scheduler ui() { return Schedulers.trampoline(); }
    };

    @SuppressWarnings("unchecked")
    public <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    /** Room's Flowables emit on Room's own executor, so the test waits for the call. */
    public Object[] await(String method) throws InterruptedException {
        for (int i = 0; i < 100 && !calls.containsKey(method); i++) Thread.sleep(50);
        return calls.get(method);
    }
}
