package loading.animation

/** The loading-state handler whose animation AnimationEndListener ends. */
typealias LoadingAnimator = state.StateHandler
