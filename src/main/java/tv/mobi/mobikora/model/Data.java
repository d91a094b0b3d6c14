/*
 * Empty Parceler-annotated base type that Text extends; it holds no state of its own.
 */
package tv.mobi.mobikora.model;

import org.parceler.Parcel;

@Parcel
public class Data {
}
