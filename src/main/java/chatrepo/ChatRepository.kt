package chatrepo

/** The container's repository under the name MultiRoleHelper writes: ClockWidgetRepository. */
typealias ChatRepository = f7.ClockWidgetRepository
