/*
 * Single callback through which an object encodes itself into an EOKeyValueArchiver.
 */
package com.apple.yellow.eocontrol;

public interface EOKeyValueArchiving {
    void encodeWithKeyValueArchiver(EOKeyValueArchiver archiver);
}
