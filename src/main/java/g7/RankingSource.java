/*
 * Declares an empty interface with no members.
 */
package g7;

public interface RankingSource {}
