/*
 * Lets code name util.SupportedLanguage as Language; it adds no new type.
 */
package ui.click

typealias Language = util.SupportedLanguage
