/*
 * A unit of work that receives the translation instance to act on.
 */
package app.data;

public interface Job {
    void execute(TranslationInstance translator);
}
