/*
 * Receives string key-value pairs through a single store callback.
 */
package net.galtavan.sonic.funcoloring.callbacks;

public interface KeyValueSink {
    void store(String key, String value);
}
