// Stand-in for the offline-package SDK's (Kop / pecan, not served by a registry) host service
// interfaces: the services that the host hands to the SDK through app.loadmode.ServiceContainer and
// that KskManager passes on to the native engine (not rebuilt). Only the native side calls their
// members, so they carry none here; the host's implementations (com.kwai.kop.internal.ksk.services)
// name the members they give.
package kskservice

interface AppService

interface StatisticsService

interface LogService

interface SwitchService

interface PreferenceService

interface RequestService

interface DownloadService

interface EmbedService

interface PreloadService2
