/*
 * State type for the card list, whose one case is Empty.
 */
package app.di

sealed class CardListState {
    object Empty : CardListState()
}
