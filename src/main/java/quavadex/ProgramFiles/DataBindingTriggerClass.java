/*
 * Declares an empty public class with no fields or methods.
 */
package quavadex.ProgramFiles;

public class DataBindingTriggerClass {

}
