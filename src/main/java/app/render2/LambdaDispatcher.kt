package app.render2

/** The shared instance app.di4.DiModules registers (one per app, built by Koin on first get). */
class LambdaDispatcher
