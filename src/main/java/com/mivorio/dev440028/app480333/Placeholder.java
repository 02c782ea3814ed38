/*
 * Empty final class with no members or behaviour in this code.
 */
package com.mivorio.dev440028.app480333;

public final class Placeholder {
}
