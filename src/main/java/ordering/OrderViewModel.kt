package ordering

import androidx.lifecycle.ViewModel
import order.OrderClient

/** The main screen's order view model, as the dependency graph binds it; no screen reads it. */
class OrderViewModel(val client: OrderClient) : ViewModel()
