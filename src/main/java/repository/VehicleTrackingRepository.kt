package repository

/** The vehicle-tracking screen's repository: the tracking (SVT) calls of LocationSharingRepository. */
typealias VehicleTrackingRepository = app.dashboard.repo.LocationSharingRepository
