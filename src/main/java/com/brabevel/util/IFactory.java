package com.brabevel.util;

/**
 * Holder of the v1 code's small callback types.
 */
public class IFactory {

    /** A piece of work to run once something has finished. */
    public interface IWorker {
        void dowork();
    }
}
