/*
 * Stand-in for the Smaato SDK's ad source (its obfuscated name kept): what a banner came from.
 */
package com.smaato.soma;

public interface c {
}
