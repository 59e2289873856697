package com.apple.client.directtoweb.common;

/**
 * This is the archiving interface used by D2W.
 */
public interface D2WKeyValueArchiving {
    /**
     * Decoding must read the same keys that encoding wrote.
     */
    public void encodeWithD2WKeyValueArchiver(D2WKeyValueArchiver archiver);
    public void decodeWithD2WKeyValueUnarchiver(D2WKeyValueUnarchiver unarchiver);
}
