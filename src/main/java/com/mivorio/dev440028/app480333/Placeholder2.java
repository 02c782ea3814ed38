/*
 * Declares an empty final class with no members or behaviour.
 */
package com.mivorio.dev440028.app480333;

@SuppressWarnings("WeakerAccess")
public final class Placeholder2 {

}
