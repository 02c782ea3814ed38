/*
 * Stores element text in the entry under the key given at construction. Only leading whitespace is
 * stripped, so "  Hello " becomes "Hello ".
 */
package com.mivorio.dev440028.app480333;

final class KeyedTextHandler extends com.a.a.a.a {
   final String key;

   KeyedTextHandler(com.a.a.a.c grouping, String elementName, String[] attributeNames, String key) {
      super(grouping, elementName, attributeNames);
      this.key = key;
   }

   @Override
   public final void a(String text, Object state) {
      RssEntry entry = (RssEntry)state;
      entry.set(this.key, text.replaceAll("^\\s+", ""));
   }
}
