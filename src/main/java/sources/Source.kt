package sources

/** Where details are read from. */
interface Source
