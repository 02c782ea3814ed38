/*
 * Declares an interface that adds nothing beyond ClassNamesProvider.
 */
package com.mivorio.dev440028.app480333;

public interface RefreshListener extends ClassNamesProvider {

}
