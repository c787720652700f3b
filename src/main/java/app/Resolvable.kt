package app

/**
 * Something that resolves to an R; declares no members, so only the type argument tells
 * implementations apart.
 */
interface Resolvable<R>
