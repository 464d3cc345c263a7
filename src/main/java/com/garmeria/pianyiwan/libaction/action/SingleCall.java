package com.garmeria.pianyiwan.libaction.action;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Holds one action and the checks it waits on. doCall runs the action once every check passes;
 * otherwise it starts the first failing check's doValid (e.g. opening the login screen) and keeps
 * the action, so that a later doCall (e.g. after a successful login) runs it.
 */
public class SingleCall {

    private static SingleCall instance;

    private Action action;
    private final Queue<Valid> validQueue = new LinkedList<>();

    public static SingleCall getInstance() {
        if (instance == null) {
            synchronized (SingleCall.class) {
                if (instance == null) {
                    instance = new SingleCall();
                }
            }
        }
        return instance;
    }

    /** Sets the action to run, dropping any earlier action and checks. */
    public SingleCall addAction(Action action) {
        clear();
        this.action = action;
        return this;
    }

    /** Adds a check; one that already passes is not kept. */
    public SingleCall addValid(Valid valid) {
        if (!valid.check()) {
            validQueue.add(valid);
        }
        return this;
    }

    /**
     * Runs the action when every check passes (and forgets it); else calls doValid of the first
     * check that still fails. Without a pending action nothing happens.
     */
    public void doCall() {
        if (action == null) {
            return;
        }
        while (!validQueue.isEmpty() && validQueue.peek().check()) {
            validQueue.poll();
        }
        if (validQueue.isEmpty()) {
            Action toCall = action;
            clear();
            toCall.call();
        } else {
            validQueue.peek().doValid();
        }
    }

    public void clear() {
        validQueue.clear();
        action = null;
    }
}
