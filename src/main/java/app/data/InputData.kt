package app.data

/** The input a DoorSashRole conversion reads. */
interface InputData
