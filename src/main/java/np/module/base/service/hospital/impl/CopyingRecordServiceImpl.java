/*
 * Builds paged and unpaged views of copying records and saves them together with their
 * prescription and herb list. Each read path loads a page or list of CopyingRecordDO rows and
 * gathers their target, prescription and record ids into collections. It batch-loads the related
 * activities, heritage entries, medical cases, prescriptions, herbs or comments into id-keyed
 * maps. It then copies each row into a response DTO and fills in names, a formula string or
 * comment data from those maps. The save path stores the prescription first, then the herb
 * references, then the record itself, inside one transaction; no state is kept between calls apart
 * from the injected services.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.CopyingRecordReqDTO;
import np.module.base.api.hospital.dto.req.user.StudyReqDTO;
import np.module.base.api.hospital.dto.resp.user.CopyingRecordRespDTO;
import np.module.base.api.hospital.dto.resp.user.SimulateRecordRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.hospital.CommentRecordDO;
import np.module.base.dal.dataobject.hospital.CopyingRecordDO;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.base.dal.dataobject.prescription.PrescriptionLibDO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.dal.mapper.hospital.CopyingRecordMapper;
import np.module.base.service.heritage.HeritageLibService;
import np.module.base.service.hospital.CommentRecordService;
import np.module.base.service.hospital.CopyingRecordHerbRefService;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.prescription.PrescriptionLibService;
import np.module.base.service.studio.ActivityService;
import np.module.system.controller.admin.hospital.vo.CopyingRecordDetailVO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;
import np.module.system.controller.admin.prescription.vo.SavePrescriptionParamVO;
import np.module.system.util.PatientInfoUtil;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherits generic CRUD (getById, saveOrUpdate, removeById, updateById) from MyBatis-Plus
 * ServiceImpl over CopyingRecordMapper; custom queries go through the injected mapper field.
 */
@Service
public class CopyingRecordServiceImpl extends ServiceImpl<CopyingRecordMapper, CopyingRecordDO> implements CopyingRecordService {

    @Resource
    private CopyingRecordMapper copyingRecordMapper;

    @Resource
    private ActivityService activityService;

    @Resource
    private MedicalCaseService medicalCaseService;

    @Resource
    private CommentRecordService commentRecordService;

    @Resource
    private PrescriptionLibService prescriptionLibService;

    @Resource
    private CopyingRecordHerbRefService herbRefService;

    @Resource
    private HeritageLibService heritageLibService;

    @Override
    public PageResult<CopyingRecordRespDTO> queryRecordList(StudyReqDTO vo) {
        // Request fields are copied by matching property names onto the mapper's parameter object,
        // so filters only apply where the names line up.
        CopyingRecordParamVO paramVO = BeanUtils.toBean(vo, CopyingRecordParamVO.class);
        Page<CopyingRecordDO> recordPage = copyingRecordMapper.getPageByParam(paramVO);
        // An empty page returns early, so none of the batch lookups below run with empty id lists.
        if (recordPage == null || recordPage.getRecords() == null || recordPage.getRecords().isEmpty()) {
            return PageResult.empty();
        }

        // Sets drop duplicate target and prescription ids so each lookup asks for each id once,
        // and blank ids are never sent; record ids are unique per row, so a plain list is enough.
        Set<String> targetIds = new HashSet<>(), prescriptionIds = new HashSet<>();
        List<String> ids = new ArrayList<>();
        for (CopyingRecordDO copyingRecordDO : recordPage.getRecords()) {
            if (StringUtil.isNotEmpty(copyingRecordDO.getTargetId())) {
                targetIds.add(copyingRecordDO.getTargetId());
            }
            if (StringUtil.isNotEmpty(copyingRecordDO.getPrescriptionId())) {
                prescriptionIds.add(copyingRecordDO.getPrescriptionId());
            }
            ids.add(copyingRecordDO.getId());
        }
        // 学术活动
        Map<String, ActivityDO> activityDOMap = activityService.mapByIds(targetIds.stream().toList());

        // The same target ids are sent to both the activity and the heritage lookup, because a
        // record's target can be either kind; each map only contains the ids it found.
        Map<String, HeritageLibDO> heritageLibDOMap = heritageLibService.mapByIds(targetIds.stream().toList());
        // 处方
        Map<String, PrescriptionLibDO> prescriptionLibDOMap = prescriptionLibService.mapByIds(prescriptionIds.stream().toList());
        // 复方药材
        Map<String, List<HerbDetailRespDTO>> herbMap = herbRefService.mapByCopyRecordIds(ids);

        // The total comes from the database page count, not from the size of the mapped list.
        return new PageResult<>(
                recordPage.getRecords().stream().map(record -> {
                    // 设置基本信息
                    CopyingRecordRespDTO recordRespDTO = BeanUtils.toBean(record, CopyingRecordRespDTO.class);

                    if (activityDOMap.containsKey(record.getTargetId())) {
                        recordRespDTO.setActivityName(activityDOMap.get(record.getTargetId()).getName());
                    }

                    // This check runs after the activity one, so if a target id were present in
                    // both maps the heritage name would be the one kept.
                    if (heritageLibDOMap.containsKey(record.getTargetId())) {
                        recordRespDTO.setActivityName(heritageLibDOMap.get(record.getTargetId()).getName());
                    }

                    // Records without a matching prescription keep whatever prescriptionName the
                    // bean copy left, usually none.
                    if (prescriptionLibDOMap.containsKey(record.getPrescriptionId())) {
                        recordRespDTO.setPrescriptionName(prescriptionLibDOMap.get(record.getPrescriptionId()).getName());
                    }

                    // 复方
                    if (herbMap.containsKey(record.getId())) {
                        // Herbs are joined into one display string with a trailing space after
                        // each, e.g. herbs ("A", 10, "g") and ("B", 5, "g") give "A10g B5g ".
                        StringBuilder stringBuilder = new StringBuilder();
                        herbMap.get(record.getId()).forEach(item -> {
                            stringBuilder.append(item.getHerbName()).append(item.getAmount()).append(item.getUnitName()).append(" ");
                        });
                        recordRespDTO.setFormula(stringBuilder.toString());
                    }
                    return recordRespDTO;
                }).toList(),
                recordPage.getTotal()
        );
    }

    @Override
    public CopyingRecordRespDTO getCopyingRecordById(String id) {
        // Single-record counterpart of queryRecordList: returns null when the id is unknown, and
        // exposes the herbs as a list instead of a formula string.
        CopyingRecordDO copyingRecordDO = copyingRecordMapper.selectById(id);
        if (copyingRecordDO == null) {
            return null;
        }
        CopyingRecordRespDTO recordRespDTO = BeanUtils.toBean(copyingRecordDO, CopyingRecordRespDTO.class);
        // 处方
        PrescriptionLibDO prescriptionLibDO = prescriptionLibService.getById(copyingRecordDO.getPrescriptionId());
        // The prescription name is only set when the prescription exists and its name is
        // non-blank.
        if (prescriptionLibDO != null && StringUtil.isNotEmpty(prescriptionLibDO.getName())) {
            recordRespDTO.setPrescriptionName(prescriptionLibDO.getName());
        }
        // 复方
        Map<String, List<HerbDetailRespDTO>> herbMap = herbRefService.mapByCopyRecordIds(List.of(copyingRecordDO.getId()));
        // The herb map is keyed by record id, so a record with no herb rows leaves herbList unset.
        if (herbMap.containsKey(copyingRecordDO.getId())) {
            recordRespDTO.setHerbList(herbMap.get(copyingRecordDO.getId()));
        }

        // 学术活动
        if (StringUtil.isNotEmpty(copyingRecordDO.getTargetId())) {
            ActivityDO activityDO = activityService.getById(copyingRecordDO.getTargetId());
            if (activityDO != null) {
                recordRespDTO.setActivityName(activityDO.getName());
            } else {
                HeritageLibDO heritageLibDO = heritageLibService.getById(copyingRecordDO.getTargetId());
                if (heritageLibDO != null) {
                    recordRespDTO.setActivityName(heritageLibDO.getName());
                }
            }
        }
        return recordRespDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean saveOrUpdateCopyingRecord(CopyingRecordReqDTO vo) {
        // A blank id marks a new record: a fresh UUID is assigned here, before the herb references
        // are saved, because they are keyed by this id.
        CopyingRecordDO copyingRecordDO = BeanUtils.toBean(vo, CopyingRecordDO.class);
        if (StringUtil.isEmpty(copyingRecordDO.getId())) {
            copyingRecordDO.setId(IdUtil.fastSimpleUUID());
            copyingRecordDO.setCreator(vo.getUserId());
        } else {
            copyingRecordDO.setUpdater(vo.getUserId());
        }
        // 处方
        String prescriptionId = prescriptionLibService.savePrescriptionByParamVO(SavePrescriptionParamVO.builder()
                .id(vo.getPrescriptionId())
                .name(vo.getPrescriptionName())
                .userId(vo.getUserId())
                .type(vo.getType())
                .herbList(vo.getHerbList())
                .build());

        copyingRecordDO.setPrescriptionId(prescriptionId);
        // 复方
        herbRefService.saveOrUpdateByCopyingId(copyingRecordDO.getId(), vo.getHerbList());
        // Because the id is always set by now, MyBatis-Plus checks whether a row with that id
        // exists and inserts or updates accordingly; creator or updater was set above to match.
        return this.saveOrUpdate(copyingRecordDO);
    }

    @Override
    public Boolean deleteCopyingRecord(String id) {
        // Removes only the record row by id; its prescription and herb references are not touched
        // here.
        return this.removeById(id);
    }

    @Override
    public Map<String, List<CopyingRecordDO>> mapUserIdByParam(CopyingRecordParamVO vo) {
        // Rows are grouped by user id, and every row needs a non-null userId because
        // Collectors.groupingBy rejects null keys.
        return copyingRecordMapper.listByParam(vo).stream().collect(Collectors.groupingBy(CopyingRecordDO::getUserId));
    }

    @Override
    public PageResult<SimulateRecordRespDTO> querySimulateRecordList(StudyReqDTO vo) {
        // Uses the same page query as queryRecordList, but treats target ids as medical case ids
        // and adds patient details and the latest comment.
        CopyingRecordParamVO paramVO = BeanUtils.toBean(vo, CopyingRecordParamVO.class);
        Page<CopyingRecordDO> recordPage = copyingRecordMapper.getPageByParam(paramVO);
        if (recordPage == null || recordPage.getRecords() == null || recordPage.getRecords().isEmpty()) {
            return PageResult.empty();
        }

        Set<String> prescriptionIds = new HashSet<>(), targetIds = new HashSet<>();
        List<String> ids = new ArrayList<>();
        for (CopyingRecordDO recordDO : recordPage.getRecords()) {
            if (StringUtil.isNotEmpty(recordDO.getTargetId())) {
                targetIds.add(recordDO.getTargetId());
            }
            if (StringUtil.isNotEmpty(recordDO.getPrescriptionId())) {
                prescriptionIds.add(recordDO.getPrescriptionId());
            }
            ids.add(recordDO.getId());
        }

        // 病例
        Map<String, MedicalCaseDO> medicalCaseMap = medicalCaseService.mapInIds(targetIds.stream().toList());
        // 处方
        Map<String, PrescriptionLibDO> prescriptionLibDOMap = prescriptionLibService.mapByIds(prescriptionIds.stream().toList());
        // 复方药材
        Map<String, List<HerbDetailRespDTO>> herbMap = herbRefService.mapByCopyRecordIds(ids);
        // 点评
        Map<String, List<CommentRecordDO>> commentMap = commentRecordService.mapByTargetIds(ids);

        return new PageResult<>(
                recordPage.getRecords().stream().map(record -> {
                    // 设置基本信息
                    SimulateRecordRespDTO recordRespDTO = BeanUtils.toBean(record, SimulateRecordRespDTO.class);

                    if (medicalCaseMap.containsKey(record.getTargetId())) {
                        MedicalCaseDO caseDO = medicalCaseMap.get(record.getTargetId());
                        // Patient data is taken from the case: the name in masked form, the gender
                        // through PatientInfoUtil, and the age derived from the birthday.
                        recordRespDTO.setPatientName(PatientInfoUtil.getPatientMaskedName(caseDO.getPatientName()));
                        recordRespDTO.setPatientGender(PatientInfoUtil.getPatientGender(caseDO.getPatientGender()));
                        recordRespDTO.setAge(PatientInfoUtil.getPatientAge(caseDO.getBirthday()));
                    }

                    if (prescriptionLibDOMap.containsKey(record.getPrescriptionId())) {
                        recordRespDTO.setPrescriptionName(prescriptionLibDOMap.get(record.getPrescriptionId()).getName());
                    }

                    if (herbMap.containsKey(record.getId())) {
                        StringBuilder stringBuilder = new StringBuilder();
                        herbMap.get(record.getId()).forEach(item -> {
                            // Same formula format as in queryRecordList, e.g. "A10g B5g ".
                            stringBuilder.append(item.getHerbName()).append(item.getAmount()).append(item.getUnitName()).append(" ");
                        });
                        recordRespDTO.setFormula(stringBuilder.toString());
                    }

                    // When several comments exist, the one with the latest createTime supplies
                    // score and text; commentStatus is "1" when a comment is found and "0"
                    // otherwise.
                    if (commentMap.containsKey(record.getId())) {
                        // Optional.ofNullable turns a null list stored in the map into an empty
                        // stream, so it falls to the "0" branch like an empty list does.
                        Optional<CommentRecordDO> commentRecordDOOptional = Optional.ofNullable(commentMap.get(record.getId()))
                                .stream().flatMap(Collection::stream)
                                .max(Comparator.comparing(CommentRecordDO::getCreateTime));
                        if (commentRecordDOOptional.isPresent()) {
                            recordRespDTO.setCommentStatus("1");
                            recordRespDTO.setCommentScore(commentRecordDOOptional.get().getCommentScore());
                            recordRespDTO.setCommentText(commentRecordDOOptional.get().getCommentText());
                        } else {
                            recordRespDTO.setCommentStatus("0");
                        }
                    } else {
                        recordRespDTO.setCommentStatus("0");
                    }

                    return recordRespDTO;
                }).toList(),
                recordPage.getTotal()
        );
    }

    @Override
    public List<CopyingRecordDetailVO> getStudioRecordListByParam(CopyingRecordParamVO vo) {
        // Direct delegation to the mapper's studio query with no post-processing.
        return copyingRecordMapper.getStudioRecordListByParam(vo);
    }

    @Override
    public List<CopyingRecordDetailVO> getHeritageRecordListByParam(CopyingRecordParamVO vo) {
        // Direct delegation to the mapper's heritage query, mirroring the studio variant.
        return copyingRecordMapper.getHeritageRecordListByParam(vo);
    }

    @Override
    public void changeCommentStatus(String id, String commentStatus) {
        // A blank id or an unknown record makes this a silent no-op rather than an error.
        if (StringUtil.isEmpty(id)) {
            return;
        }
        CopyingRecordDO copyingRecordDO = this.getById(id);
        if (copyingRecordDO == null || StringUtil.isEmpty(copyingRecordDO.getId())) {
            return;
        }

        // The whole loaded row is written back with only commentStatus changed.
        copyingRecordDO.setCommentStatus(commentStatus);
        this.updateById(copyingRecordDO);
    }

    @Override
    public Long getCountByTargetId(String targetId) {
        // A blank target id returns 0 without querying.
        if (StringUtil.isNotEmpty(targetId)) {
            return copyingRecordMapper.getCountByTargetId(targetId);
        }
        return 0L;
    }

    @Override
    public List<CopyingRecordRespDTO> getListByTargetIdAndUserId(String targetId, String userId) {
        // Unpaged query filtered by both target and user, built through the parameter builder so
        // other filters stay unset.
        List<CopyingRecordDO> copyingRecordDOList = copyingRecordMapper.listByParam(
                CopyingRecordParamVO.builder()
                        .targetId(targetId)
                        .userId(userId)
                        .build()
        );
        // An empty result returns an immutable empty list and skips all lookups.
        if (copyingRecordDOList == null || copyingRecordDOList.isEmpty()) {
            return List.of();
        }

        List<String> ids = new ArrayList<>();
        Set<String> prescriptionIds = new HashSet<>();
        for (CopyingRecordDO copyingRecordDO : copyingRecordDOList) {
            if (StringUtil.isNotEmpty(copyingRecordDO.getPrescriptionId())) {
                prescriptionIds.add(copyingRecordDO.getPrescriptionId());
            }
            ids.add(copyingRecordDO.getId());
        }
        // 评论数量
        Map<String, Long> commentMap = commentRecordService.getCountByTargetIds(ids);
        // 处方
        Map<String, PrescriptionLibDO> prescriptionLibDOMap = prescriptionLibService.mapByIds(prescriptionIds.stream().toList());
        // 复方药材
        Map<String, List<HerbDetailRespDTO>> herbMap = herbRefService.mapByCopyRecordIds(ids);
        return copyingRecordDOList.stream().map(record -> {
            // 设置基本信息
            CopyingRecordRespDTO recordRespDTO = BeanUtils.toBean(record, CopyingRecordRespDTO.class);

            // Each prescription name is resolved from the batch map built above, so only one
            // prescription lookup is made for the whole list.
            if (prescriptionLibDOMap.containsKey(record.getPrescriptionId())) {
                recordRespDTO.setPrescriptionName(prescriptionLibDOMap.get(record.getPrescriptionId()).getName());
            }

            // 复方
            if (herbMap.containsKey(record.getId())) {
                StringBuilder stringBuilder = new StringBuilder();
                herbMap.get(record.getId()).forEach(item -> {
                    stringBuilder.append(item.getHerbName()).append(item.getAmount()).append(item.getUnitName()).append(" ");
                });
                recordRespDTO.setFormula(stringBuilder.toString());
            }
            // Records with no comments are absent from the count map and get 0 through
            // getOrDefault.
            recordRespDTO.setCommentCount(
                    commentMap.getOrDefault(record.getId(), 0L)
            );
            return recordRespDTO;
        }).toList();
    }
}
