/*
 * Four sort choices: two keys, each in ascending and descending form.
 */
package app.model.series;

public enum SortOrder {

    NAME_ASC,
    NAME_DESC,
    UNWATCHED_ASC,
    UNWATCHED_DESC;
}
