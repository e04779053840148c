package app.data;

/** Why a view or menu is translated; used in log messages. */
public enum TranslationType { VIEW, MENU, REFRESH, EVENT }
