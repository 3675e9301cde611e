package app.mapping3

import app.sliding.SizeSpec

/** Why an extra of the options sheet can't be had ([app.sliding.SizeText]), under the name the quantity field's restart reads it by. */
typealias ExtrasSettings = SizeSpec
