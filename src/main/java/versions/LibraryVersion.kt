/*
 * Stateless class with no members.
 */
package versions

class LibraryVersion
