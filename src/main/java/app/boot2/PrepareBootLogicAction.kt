/*
 * Emits Loading and then Started on the view model's event stream, in that order.
 */
package app.boot2

import app.boot2.BootViewModel.BootEvent

class PrepareBootLogicAction(private val viewModel: BootViewModel) {

  fun run() {
    viewModel.events.emit(BootEvent.Loading)
    viewModel.events.emit(BootEvent.Started)
  }
}
