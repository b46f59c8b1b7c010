// Stand-in for the EJS runtime's LocaleItem: a locale by its keyword.
package org.colos.ejs.library.utils;

public class LocaleItem {
  private final String keyword;

  private LocaleItem(String keyword) { this.keyword = keyword; }

  public static LocaleItem getLocaleItem(String keyword) { return new LocaleItem(keyword); }

  public String getKeyword() { return keyword; }
}
